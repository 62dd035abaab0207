package com.solritor.core.utils.gson;

import com.google.gson.FieldAttributes;

/**
 * A strategy definition that allows clients to specify whether a field or class should be
 * serialized or deserialized as part of Gson.
 */
public interface ExclusionStrategy {

    boolean shouldSkipClass(Class<?> clazz);

    boolean shouldSkipField(FieldAttributes f);
}
