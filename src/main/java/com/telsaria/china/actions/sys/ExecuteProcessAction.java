package com.telsaria.china.actions.sys;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;

public class ExecuteProcessAction extends Action<Void> {

    protected final OutputStream output;
    protected final String cmd;

    public ExecuteProcessAction(OutputStream output, String cmd) {
        this.output = output;
        this.cmd = cmd;
    }

    @Override
    public Void execute() {
        // Checked on execute, not in the constructor, so a null stream fails only when the action
        // runs.
        Preconditions.checkNotNull(output);
        try {
            // exec(String) splits the command on whitespace with no shell quoting. Only stdout is
            // read, and the exit code is not awaited.
            Process process = Runtime.getRuntime().exec(cmd);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                // Uses the platform default charset and writes '\n' as the line ending whatever
                // the process emitted.
                output.write(line.getBytes());
                output.write('\n');
            }
            reader.close();
        } catch (IOException e1) {
            // Closing the PrintWriter also closes output, whereas the success path leaves output
            // open.
            PrintWriter pw = new PrintWriter(output);
            e1.printStackTrace(pw);
            pw.flush();
            pw.close();
        }
        return null;
    }
}
