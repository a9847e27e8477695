// Stand-in for the LayaAir runtime's callback interface; the app calls none of its members.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
