package com.torrarex.cipla.breathefree.service.job;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import app.data.repository.AckScheduler;
import app.data.repository.UserRepository;
import app.data.repository.UserSession;
import app.metrics.CryptoUtils;
import app.sync2.AcknowledgementHandler;

/**
 * Asks the server for the acknowledgements of the packets sent; the archive is named after the
 * last acknowledgement time and protected, as a sync zip is, by the user id hashed with that time.
 */
public class AcknowledgementJob extends JobService {

    @Override
    public boolean onStartJob(JobParameters job) {
        long lastAckTime = AckScheduler.getLastAckTime();
        long userId = UserRepository.getInstance().findByAuthToken().getId();
        // Both static fields are set from the one lastAckTime read, so the request id base and the
        // hash agree. They must be set before sendAcknowledgement runs.
        AcknowledgementHandler.SyncConfig.requestIdBase = lastAckTime;
        AcknowledgementHandler.SyncConfig.publicKey = CryptoUtils.sha256WithTimestamp(String.valueOf(userId), lastAckTime);
        new AcknowledgementHandler(UserSession.getInstance().getAuthorizationHeader()).sendAcknowledgement();
        // False means no work is left running for the dispatcher once this returns.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }
}
