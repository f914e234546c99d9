// Stand-in for the com.brixzen.request HTTP client library, which no registry here serves.
package com.brixzen.request;

public class Param {
    final String name;
    final String value;

    public Param(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
