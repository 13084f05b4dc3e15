package com.prisalix.sortit;

/** A module that the other modules only declare as a field and never use. */
public class packages {
}
