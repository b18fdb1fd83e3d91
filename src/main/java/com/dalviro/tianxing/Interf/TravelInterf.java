/*
 * Declares one getType method that returns an integer type code for implementers.
 */
package com.dalviro.tianxing.Interf;

public interface TravelInterf {

    int getType();
}
