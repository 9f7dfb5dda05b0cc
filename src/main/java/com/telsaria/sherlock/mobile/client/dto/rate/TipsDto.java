package com.telsaria.sherlock.mobile.client.dto.rate;

import com.telsaria.sherlock.mobile.client.orm.entity.PriceField;

import java.io.Serializable;

public class TipsDto implements Serializable {

    public PriceField tips;
}
