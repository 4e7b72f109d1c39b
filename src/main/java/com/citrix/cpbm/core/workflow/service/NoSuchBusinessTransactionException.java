/*
 * Checked exception that BusinessTransactionServiceImpl.locate throws when no transaction has the
 * requested id.
 */
package com.citrix.cpbm.core.workflow.service;

public class NoSuchBusinessTransactionException extends Exception {
    private static final long serialVersionUID = 1L;

    public NoSuchBusinessTransactionException(String message) {
        super(message);
    }
}
