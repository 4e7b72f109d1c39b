/*
 * Records a tenant's move from an initial to a target state as a BusinessTransaction row; both
 * states have no @Enumerated, so they are stored by ordinal, and the protected constructor serves
 * only JPA.
 */
package com.citrix.cpbm.core.workflow.model;

import com.vmops.model.Tenant;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;

@Entity
public class TenantStateChangeTransaction extends BusinessTransaction {
    @ManyToOne
    private Tenant tenant;
    private Tenant.State tenantInitialState;
    private Tenant.State tenantTargetState;

    protected TenantStateChangeTransaction() {
    }

    public TenantStateChangeTransaction(Tenant tenant, Tenant.State tenantInitialState, Tenant.State tenantTargetState) {
        this.tenant = tenant;
        this.tenantInitialState = tenantInitialState;
        this.tenantTargetState = tenantTargetState;
    }
}
