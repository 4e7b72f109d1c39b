/*
 * Looks up account types by exact name; uniqueResult returns null when none matches and throws
 * when more than one does.
 */
package com.vmops.persistence;

import com.vmops.model.AccountType;

import org.hibernate.criterion.Restrictions;

public class AccountTypeDAOImpl extends GenericHibernateDAO<AccountType> implements AccountTypeDAO {
    public AccountTypeDAOImpl() {
        super(AccountType.class);
    }

    @Override
    public AccountType getAccountTypeByName(String name) {
        return (AccountType) createCriteria().add(Restrictions.eq("name", name)).uniqueResult();
    }
}
