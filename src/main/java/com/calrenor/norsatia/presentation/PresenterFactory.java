/*
 * Builds a presenter of any class by reflection, wrapping every reflective failure in an
 * IllegalArgumentException that names the class and keeps the cause.
 */
package com.calrenor.norsatia.presentation;

/**
 * Creates presenters through their public no-arg constructor.
 */
public class PresenterFactory {

    public static <T> T createPresenter(Class<T> cls) {
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create presenter " + cls.getName(), e);
        }
    }
}
