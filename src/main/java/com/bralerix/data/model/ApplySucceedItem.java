/*
 * Holds one next-step row: a title, an icon resource and a Kotlin Function0 action, so Java
 * callers pass lambdas that return Unit.INSTANCE.
 */
package com.bralerix.data.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A next step offered once a theme is applied. */
public final class ApplySucceedItem {
    public final String title;
    public final int iconRes;
    public final Function0<Unit> onClick;

    public ApplySucceedItem(String title, int iconRes, Function0<Unit> onClick) {
        this.title = title;
        this.iconRes = iconRes;
        this.onClick = onClick;
    }

    public Function0<Unit> getOnClick() {
        return onClick;
    }
}
