package com.bralerix.data.model;

/** One row of a theme list. */
public interface Item {
}
