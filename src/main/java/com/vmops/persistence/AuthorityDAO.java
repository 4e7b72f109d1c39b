/*
 * Adds lookup of an authority by its authority string.
 */
package com.vmops.persistence;

import com.vmops.model.Authority;

public interface AuthorityDAO extends GenericDAO<Authority> {
    Authority findByAuthority(String authority);
}
