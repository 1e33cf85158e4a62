package service;

/** Keys of the keyboard services kept in ServiceManager. */
public enum ServiceKeys {
    SERVICE_SETTING
}
