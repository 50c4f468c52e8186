/*
 * Empty PABException subtype; all of its state comes from PABException.
 */
package net.cp.pabserver;

public class PABAttributeValueInvalidException extends PABException
{
}
