package net.cp.pabserver;

/**
 * An exception class that is used to indicate that there are too many entries.
 * 
 */
public class PABTooManyEntriesException
   extends PABException
{
   /**
    * The PABTooManyEntriesException constructor.
    * @param err the error message string.
    */
   public PABTooManyEntriesException( String err )
   {
      // Passes err to PABException as the message; the other constructor passes none.
      super( err );
   }
   
   /**
    * The PABTooManyEntriesException constructor.
    */
   public PABTooManyEntriesException()
   {
      super();
   }
}
