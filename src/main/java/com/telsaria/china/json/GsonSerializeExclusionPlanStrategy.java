/*
 * Adapts a SerializeExclusionPlan to Gson's ExclusionStrategy. It asks the plan about each field
 * by declaring class and field name, and about each class directly.
 */
package com.telsaria.china.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class GsonSerializeExclusionPlanStrategy implements ExclusionStrategy {
    protected SerializeExclusionPlan plan;

    public GsonSerializeExclusionPlanStrategy(SerializeExclusionPlan plan) {
        this.plan = plan;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        return plan.shouldExcludeField(fieldAttributes.getDeclaringClass(), fieldAttributes.getName());
    }

    @Override
    public boolean shouldSkipClass(Class<?> aClass) {
        return plan.shouldExcludeClass(aClass);
    }

}
