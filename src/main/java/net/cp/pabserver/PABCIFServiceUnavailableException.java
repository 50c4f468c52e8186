/*
 * Empty PABException subtype; has no state and is caught by type.
 */
package net.cp.pabserver;

public class PABCIFServiceUnavailableException extends PABException
{
}
