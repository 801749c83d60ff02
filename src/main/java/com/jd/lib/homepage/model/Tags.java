/*
 * Serializable holder for a single tag text.
 */
package com.jd.lib.homepage.model;

import java.io.Serializable;

public class Tags implements Serializable {
    public String geneText;
}
