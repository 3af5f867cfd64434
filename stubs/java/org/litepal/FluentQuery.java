package org.litepal;

import org.litepal.crud.LitePalSupport;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for LitePal's query builder (org.litepal.FluentQuery): a WHERE clause with its values
 * and an ORDER BY, run by find.
 */
public class FluentQuery {

    private String[] conditions = new String[0];
    private String orderBy;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        String selection = conditions.length == 0 ? null : conditions[0];
        String[] args = conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        return LitePalSupport.find(modelClass, selection, args, orderBy);
    }
}
