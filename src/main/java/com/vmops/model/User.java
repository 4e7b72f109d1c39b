/*
 * Persisted user that belongs to one tenant, mapped to the users table; the protected constructor
 * serves JPA.
 */
package com.vmops.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "users")
public class User {
    @Id
    @GeneratedValue
    private Long id;
    @ManyToOne
    private Tenant tenant;

    protected User() {
    }

    public User(Tenant tenant) {
        this.tenant = tenant;
    }
}
