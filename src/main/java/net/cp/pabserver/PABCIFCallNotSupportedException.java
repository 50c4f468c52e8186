/*
 * Empty PABException subtype; adds no fields, so only its class matters.
 */
package net.cp.pabserver;

public class PABCIFCallNotSupportedException extends PABException
{
}
