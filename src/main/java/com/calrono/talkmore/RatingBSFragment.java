package com.calrono.talkmore;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.calrono.cellfish.R;
import com.calrono.talkmore.Utilities.Callback2;
import com.calrono.talkmore.Utilities.CentralApiManager;

import retrofit.client.Response;

/**
 * Bottom sheet for collecting feedback from user
 */
public class RatingBSFragment extends BottomSheetDialogFragment {

    /**
     * rating is read back from the arguments Bundle and context is the host, so both survive the
     * activity being recreated.
     */
    private int rating;
    private Context context;

    public static RatingBSFragment newInstance() {
        return new RatingBSFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.DialogStyle);
        rating = requireArguments().getInt("rating");
        context = requireContext();
    }

    /**
     * Call this after newInstance and before show. The rating is kept in the arguments Bundle; the
     * context is taken from the host once the sheet is attached.
     */
    public void setRatingArgs(Context context, int rating) {
        Bundle args = new Bundle();
        args.putInt("rating", rating);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.ask_feedback, container, false);
        EditText commentText = rootView.findViewById(R.id.comment_text);

        Button submit = rootView.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The sheet closes on every tap. A review is sent only when the comment is
                // non-empty, and the callback ignores both the result and the error.
                dismiss();
                if (!TextUtils.isEmpty(commentText.getText().toString())) {
                    CentralApiManager.submitUserReview(commentText.getText().toString(), rating, context, new Callback2<Response, Exception>() {
                        @Override
                        public void onResult(Response result, Exception error) {
                        }
                    });
                }
            }
        });
        return rootView;
    }
}
