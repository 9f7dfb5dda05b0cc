/*
 * Removes a contact from the job's passengers by equality and lowers the passenger count, but
 * never below one. The count drops even when the contact was not in the list.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;

public class RemovePassengerAction extends Action<Void> {
    private JobContext job;
    private Contact contact;

    public RemovePassengerAction(JobContext job, Contact contact) {
        this.job = job;
        this.contact = contact;
    }

    @Override
    public Void execute() {
        job.passengers.remove(contact);
        if (job.numberOfPassengers > 1) {
            job.numberOfPassengers--;
        }
        return null;
    }
}
