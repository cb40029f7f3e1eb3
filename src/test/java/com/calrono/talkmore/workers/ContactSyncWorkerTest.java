package com.calrono.talkmore.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.calrono.talkmore.TestSupport;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.callhandler.FakeContactsProvider;
import com.calrono.talkmore.jobs.JobManagerUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The contacts sync OldMessageSyncWorker schedules when the old messages are done: the phone's
 * contacts reach the server once, each later sync sends only what changed since.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactSyncWorkerTest {
    private Context context;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppCaches();
        context = RuntimeEnvironment.getApplication();
        server = TestSupport.startBackend(context);
        TestSupport.registerUser(context, "contacts@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<String> sentContacts() {
        List<String> sent = new ArrayList<>();
        for (String diagnostic : server.stored("diagnostic"))
            if (diagnostic.contains("\"Contacts\"")) sent.add(diagnostic);
        return sent;
    }

    @Test
    public void contactsAreSentOnceAndThenOnlyNewOnes() throws Exception {
        FakeContactsProvider contacts = FakeContactsProvider.install();
        contacts.addContact("Asha", "Rao", "+919876543210");
        contacts.addContact("Meera", "Iyer", "+919876500000");

        JobManagerUtility.scheduleContactSync();
        TestSupport.runEnqueuedWork(context, "contactSync");
        assertEquals(1, sentContacts().size());
        assertTrue(sentContacts().get(0).contains("Asha Rao"));
        assertTrue(sentContacts().get(0).contains("+919876500000"));

        Thread.sleep(5);
        contacts.addContact("Ravi", "Kumar", "+919812345678");
        JobManagerUtility.scheduleContactSync();
        TestSupport.runEnqueuedWork(context, "contactSync");
        assertEquals(2, sentContacts().size());
        String second = sentContacts().get(0).contains("Ravi") ? sentContacts().get(0) : sentContacts().get(1);
        assertTrue(second.contains("Ravi Kumar"));
        assertTrue(!second.contains("Asha"));
        assertTrue(AppPreferencesUtility.getContactsLastSyncedTime(context) > 0);
    }

    /** A bulk import gives more contacts one timestamp than a batch holds: all of them are sent. */
    @Test
    public void contactsSharingATimestampPastTheBatchSizeAreAllSent() throws Exception {
        FakeContactsProvider contacts = FakeContactsProvider.install();
        for (int i = 0; i < 401; i++) contacts.addContact("Bulk" + i, "Import");
        contacts.setAllUpdatedAt(1000L);

        JobManagerUtility.scheduleContactSync();
        TestSupport.runEnqueuedWork(context, "contactSync");
        String sent = String.join("", sentContacts());
        for (int i = 0; i < 401; i++) assertTrue("Bulk" + i, sent.contains("Bulk" + i + " Import"));
    }
}
