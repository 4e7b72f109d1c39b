/*
 * Persisted tenant with an account type and a state that starts at NEW; the state has no
 * @Enumerated, so it is stored by ordinal.
 */
package com.vmops.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Tenant {
    public enum State { NEW, ACTIVE }

    @Id
    @GeneratedValue
    private Long id;
    @ManyToOne
    private AccountType accountType;
    private State state = State.NEW;

    protected Tenant() {
    }

    public Tenant(AccountType accountType) {
        this.accountType = accountType;
    }

    public State getState() {
        return state;
    }
}
