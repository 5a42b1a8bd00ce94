package nornevo.TotalQuadrants;

final class RefreshLoop implements Runnable {

    private QuadrantsFrame owner;
   
    public RefreshLoop (QuadrantsFrame owner){
     this.owner = owner;
    }

    /**
     * Never returns; exceptions from sleep are swallowed, and 10 ms pauses separate refreshes.
     */
    public final void run() {
       
       while (true) {
     
	     owner.pollControllers();
         try {
	        Thread.sleep(10); //sleep a little so we give back cpu.
	
	      }catch (Exception e) {
         
         }
      }
   }
}
