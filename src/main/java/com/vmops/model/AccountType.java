/*
 * Persisted account type, looked up by name through AccountTypeDAO.
 */
package com.vmops.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class AccountType {
    @Id
    @GeneratedValue
    private Long id;
    private String name;
}
