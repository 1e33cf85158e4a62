/*
 * Stand-in for com.afollestad:material-dialogs (core), which needs the old support library that is
 * not served here: which of MaterialDialog's buttons was pressed. Only the values the app uses.
 */
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
