/*
 * Single boolean callback through which the billing classes report success or failure.
 */
package com.solletor.experttahmin.Models;

public interface Result {
    void status(boolean status);
}
