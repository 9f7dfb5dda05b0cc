package com.telsaria.sherlock.mobile.client.rest.pojo.discount;

import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class ValidateVoucherResponse extends BaseResponse {
    public Voucher voucher;
}
