/*
 * Finds an authority by exact string match; uniqueResult returns null for no match and throws when
 * several match.
 */
package com.vmops.persistence;

import com.vmops.model.Authority;

import org.hibernate.criterion.Restrictions;

public class AuthorityDAOImpl extends GenericHibernateDAO<Authority> implements AuthorityDAO {
    public AuthorityDAOImpl() {
        super(Authority.class);
    }

    @Override
    public Authority findByAuthority(String authority) {
        return (Authority) createCriteria().add(Restrictions.eq("authority", authority)).uniqueResult();
    }
}
