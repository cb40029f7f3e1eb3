package com.calrono.talkmore.jobs;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;

import com.calrono.talkmore.workers.OldMessageSyncWorker;

/**
 * Starts the sync of the old messages (OldMessageSyncWorker), which follows the usage sync.
 */
public class MessageSyncJob {

    public static void putMsgSyncInQueue() {
        JobManagerUtility.enqueueWork(OldMessageSyncWorker.class, "oldMessageSync", new Data.Builder(),
                ExistingWorkPolicy.APPEND_OR_REPLACE);
    }
}
