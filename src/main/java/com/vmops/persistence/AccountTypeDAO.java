/*
 * Adds lookup of an account type by its name.
 */
package com.vmops.persistence;

import com.vmops.model.AccountType;

public interface AccountTypeDAO extends GenericDAO<AccountType> {
    AccountType getAccountTypeByName(String name);
}
