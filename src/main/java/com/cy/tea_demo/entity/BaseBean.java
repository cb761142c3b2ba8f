/*
 * Subclass of the library BaseBean that adds no members of its own.
 */
package com.cy.tea_demo.entity;

public class BaseBean extends com.mitetix.mylibrary.entity.BaseBean {
}
