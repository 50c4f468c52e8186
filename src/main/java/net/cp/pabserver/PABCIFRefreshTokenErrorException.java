/*
 * Empty PABException subtype; defines no constructors, fields or methods.
 */
package net.cp.pabserver;

public class PABCIFRefreshTokenErrorException extends PABException
{
}
