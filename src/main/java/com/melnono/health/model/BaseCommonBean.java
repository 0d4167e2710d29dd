/*
 * Empty base type with no members; ContactBean extends it.
 */
package com.melnono.health.model;

public class BaseCommonBean {
}
