/*
 * Replaces the passenger at a given index in the job's passenger list with a new contact, keeping
 * the list length and the order of the other passengers.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;

import java.util.List;

public class EditPassengerAction extends Action<Void> {
    private JobContext job;
    private Contact newPassenger;
    private int editPassengerPosition;

    public EditPassengerAction(JobContext job, Contact newPassenger, int position) {
        this.job = job;
        this.newPassenger = newPassenger;
        editPassengerPosition = position;
    }

    @Override
    public Void execute() {
        List<Contact> passengers = job.passengers;
        // Removing and then adding at the same index acts as a replace. An index outside 0..size-1
        // fails at the remove, before anything is inserted.
        passengers.remove(editPassengerPosition);
        passengers.add(editPassengerPosition, newPassenger);
        return null;
    }
}
