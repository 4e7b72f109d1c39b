insert into AccountType (id, name) values (1, 'Corporate');
insert into Authority (id, authority) values (1, 'ROLE_FINANCE_CRUD');
insert into Tenant (id) values (1);
insert into users (id, tenant_id) values (1, 1);
insert into BusinessTransaction (DTYPE, id) values ('TenantStateChangeTransaction', 41815), ('TenantStateChangeTransaction', 41816);
insert into Task (id, businessTransaction_id, state) values (1, 41816, 'PENDING'), (2, 41816, 'PENDING'), (3, 41816, 'PENDING'), (4, 41816, 'PENDING'), (5, 41815, 'PENDING'), (6, 41816, 'PENDING'), (7, 41816, 'SUCCESS'), (8, 41816, 'FAILURE');
