/*
 * Declares no methods; implementing it only marks a class with this type.
 */
package com.garvitra;

public interface OnMoveListener
{
}
