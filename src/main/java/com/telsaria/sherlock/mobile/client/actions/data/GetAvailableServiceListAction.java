/*
 * Loads from the local database the job services for a customer type that are marked available,
 * optionally narrowed for pre-booking. It then replaces each service's route settings, and its
 * capacity requirements settings when present, with records fetched by id through
 * DbManager.cascadeQuery. Query failures surface as a RuntimeException wrapping the SQLException.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.CapacityRequirementsSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteSettings;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import org.brooth.jeta.inject.Inject;

public class GetAvailableServiceListAction extends Action<List<JobService>> {

    @Inject
    protected DbManager dbManager;

    private CustomerType customerType;
    private boolean prebook;

    /**
     * Non-prebook shortcut: no extra filters are added beyond customer type and availability.
     */
    public GetAvailableServiceListAction(CustomerType type) {
        this(type, false);
    }

    public GetAvailableServiceListAction(CustomerType customerType, boolean prebook) {
        this.customerType = customerType;
        this.prebook = prebook;
    }

    @Override
    public List<JobService> execute() {
        try {
            QueryBuilder builder = dbManager.getDao(JobService.class).queryBuilder();
            Where where = builder.where().eq("CUSTOMER_TYPE", customerType).and()
                    .eq("AVAILABLE", true);
            // For prebook, services flagged OFFER_SERVICE or ASAP_ONLY are dropped. These
            // conditions are chained with AND onto the same Where, so all four conditions must
            // hold.
            if (prebook) {
                where.and().eq("OFFER_SERVICE", false).and()
                        .eq("ASAP_ONLY", false);
            }
            List<JobService> jobServices = builder.query();
            if (ArrayUtils.isNotEmpty(jobServices)) {
                for (JobService service : jobServices) {
                    // routeSettings is read for its id without a null check, so every service row
                    // must carry one. Capacity settings are optional and stay null when absent.
                    service.routeSettings = dbManager.cascadeQuery(RouteSettings.class, service.routeSettings.id);
                    if (service.capacityRequirementsSettings != null) {
                        service.capacityRequirementsSettings = dbManager.cascadeQuery(CapacityRequirementsSettings.class, service.capacityRequirementsSettings.id);
                    }
                }
            }
            return jobServices;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
