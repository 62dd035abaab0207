package com.solritor.core.utils.gson;

import java.lang.reflect.Field;

public interface FieldNamingStrategy {

    /**
     * Translates a field name into the JSON field name.
     *
     * @param f
     *            the actual field
     * @return the JSON field name to used in the JSON format
     */
    String translateName(Field f);
}
