package com.citrix.cpbm.core.workflow.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

// Its subclasses share one table (the default inheritance), told apart by the DTYPE column.
@Entity
public abstract class BusinessTransaction {
    /**
     * Constant names double as Match type strings, so renaming one changes which matches are
     * found.
     */
    public enum Type { tenantStateChange }

    @Id
    @GeneratedValue
    private Long id;
}
