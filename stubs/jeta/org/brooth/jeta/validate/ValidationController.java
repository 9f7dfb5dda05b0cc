// Stand-in for the Jeta runtime (org.brooth.jeta), written from this project's callers.
package org.brooth.jeta.validate;

import org.brooth.jeta.metasitory.Metasitory;

import java.util.ArrayList;
import java.util.List;

/**
 * Field validation: this project declares no validators (no validation metacode is generated),
 * so every master is valid.
 */
public class ValidationController {
    private final Object master;

    public ValidationController(Metasitory metasitory, Object master) {
        this.master = master;
    }

    public void validate() throws ValidationException {
        List<String> errors = validateSafe();
        if (!errors.isEmpty())
            throw new ValidationException(master.getClass().getName() + ": " + errors);
    }

    /**
     * The error messages, empty when the master is valid.
     */
    public List<String> validateSafe() {
        return new ArrayList<>();
    }
}
