/*
 * Adds a contact to a job's passenger list if it is not already there, and raises the job's
 * passenger count to keep up with the list.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;

public class AddPassengerAction extends Action<Void> {

    private JobContext job;
    private Contact passenger;

    public AddPassengerAction(JobContext job, Contact passenger) {
        this.job = job;
        this.passenger = passenger;
    }

    @Override
    public Void execute() {
        // Duplicates are judged by Contact.equals; a duplicate leaves both the list and the count
        // unchanged.
        if (!job.passengers.contains(passenger)) {
            job.passengers.add(passenger);
            // Let p be the list size after adding and n the old count. If p <= n the count becomes
            // n + 1, except when both are 1; otherwise it becomes p. So n = 3, p = 3 gives 4; n =
            // 1, p = 1 stays 1; n = 1, p = 2 gives 2.
            job.numberOfPassengers = job.passengers.size() <= job.numberOfPassengers
                    && (job.passengers.size() != job.numberOfPassengers || job.numberOfPassengers != 1) ?
                    job.numberOfPassengers + 1 : job.passengers.size();
        }
        return null;
    }
}
