/*
 * Customer service contacts screen that lets the base class build its views, then replaces the
 * logo image based on the customer type; @Producer lets Jeta create it through its Metacode
 * producer.
 */
package com.telsaria.sherlock.mobile.client.coventry.ui;

import com.telsaria.sherlock.mobile.client.coventry.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceContactsActivity;

import org.brooth.jeta.inject.Producer;

@Producer
public class CoventryCustomerServiceContactsActivity extends CustomerServiceContactsActivity {

    @Override
    public void initViews() {
        super.initViews();

        // Only CORPORATE gets the corporate logo; any other value, null included, falls to the
        // individual logo.
        if (customerType == CustomerType.CORPORATE) {
            logoImageView.setImageResource(R.drawable.menu_company_logo_corporate);
        } else {
            logoImageView.setImageResource(R.drawable.company_logo_individual);
        }
    }
}
