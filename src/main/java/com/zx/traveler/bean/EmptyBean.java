/*
 * Declares a package-private class with no fields or methods.
 */
package com.zx.traveler.bean;

class EmptyBean { }
