/*
 * Empty PABException subtype with no state of its own.
 */
package net.cp.pabserver;

public class PABCIFNotModifiedException extends PABException
{
}
