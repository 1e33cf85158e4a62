package com.bralerix.zallerio.model;

/**
 * One cool font. Each case array holds 26 strings in QWERTY key order. Two fonts are equal when
 * their IDs are, so a font read back from storage matches its built-in copy.
 */
public final class ZalleRioResouce {
    public String ID;
    public String preview;
    public boolean supportLowCase;
    public boolean supportUpperCase;
    public boolean flag;
    public String[] lowCaseArray;
    public String[] upperCaseArray;

    public ZalleRioResouce setLowCaseArray(String[] lowCaseArray) {
        this.lowCaseArray = lowCaseArray;
        return this;
    }

    public ZalleRioResouce setUpperCaseArray(String[] upperCaseArray) {
        this.upperCaseArray = upperCaseArray;
        return this;
    }

    public String getID() {
        return ID;
    }

    public String getPreview() {
        return preview;
    }

    public boolean isSupportLowCase() {
        return supportLowCase;
    }

    public boolean isSupportUpperCase() {
        return supportUpperCase;
    }

    public String[] getLowCaseArray() {
        return lowCaseArray;
    }

    public String[] getUpperCaseArray() {
        return upperCaseArray;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ZalleRioResouce && java.util.Objects.equals(ID, ((ZalleRioResouce) o).ID);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(ID);
    }
}
