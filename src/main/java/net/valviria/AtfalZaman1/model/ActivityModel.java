/*
 * Empty model class that declares no fields or methods.
 */
package net.valviria.AtfalZaman1.model;

public class ActivityModel {

}
