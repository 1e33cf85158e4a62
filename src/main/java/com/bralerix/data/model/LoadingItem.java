package com.bralerix.data.model;

/** The row shown while the list loads. */
public final class LoadingItem implements Item {
}
