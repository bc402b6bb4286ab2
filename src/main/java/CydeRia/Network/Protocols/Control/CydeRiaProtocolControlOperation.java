package CydeRia.Network.Protocols.Control;

import com.google.protobuf.Internal;

/**
 * Enums of the CydeRiaProtocolControlOperation protocol file.
 */
public final class CydeRiaProtocolControlOperation {
  private CydeRiaProtocolControlOperation() {
  }

  /**
   * Wire numbers of the ink kinds. Others sits at 15, so the numbers 3 through 14 are unassigned and
   * decode to null.
   */
  public enum InkType implements Internal.EnumLite {
      NoneType(0),
      HardPenStroke(1),
      LaserPoint(2),
      Others(15),
      /**
       * This is a sentinel for numbers not in the list. forNumber never returns it, and getNumber
       * gives -1 for it.
       */
      UNRECOGNIZED(-1),
      ;

      /**
       * These are plain int copies of the numbers, so they can be used as switch case labels.
       */
      public static final int HardPenStroke_VALUE = 1;
      public static final int LaserPoint_VALUE = 2;
      public static final int NoneType_VALUE = 0;
      public static final int Others_VALUE = 15;


      @Override
      public final int getNumber() {
          return this.value;
      }

      @Deprecated
      public static InkType valueOf(int value) {
          return forNumber(value);
      }

      /**
       * Any unlisted number, -1 included, gives null, so callers must check the result before use.
       */
      public static InkType forNumber(int value) {
          switch (value) {
              case 0: return NoneType;
              case 1: return HardPenStroke;
              case 2: return LaserPoint;
              case 15: return Others;
              default: return null;
          }
      }

      public static Internal.EnumLiteMap<InkType> internalGetValueMap() {
          return internalValueMap;
      }

      private static final Internal.EnumLiteMap<InkType>
              internalValueMap =
              new Internal.EnumLiteMap<InkType>() {
                  @Override
                  public InkType findValueByNumber(int number) {
                      return InkType.forNumber(number);
                  }
              };

      private final int value;

      private InkType(int value) {
          this.value = value;
      }
  }

  /**
   * Wire numbers of the board states. Only 0 to 2 are assigned.
   */
  public enum StateCommand implements Internal.EnumLite {
      NoneState(0),
      EraseState(1),
      SelectState(2),
      /**
       * This is a sentinel for unknown numbers. forNumber never yields it, and getNumber returns -1
       * for it.
       */
      UNRECOGNIZED(-1),
      ;

      public static final int EraseState_VALUE = 1;
      public static final int NoneState_VALUE = 0;
      public static final int SelectState_VALUE = 2;


      @Override
      public final int getNumber() {
          return this.value;
      }

      /**
       * Gives the same result as forNumber and is kept for callers of the older name.
       */
      @Deprecated
      public static StateCommand valueOf(int value) {
          return forNumber(value);
      }

      /**
       * Unlisted numbers, -1 included, give null rather than UNRECOGNIZED.
       */
      public static StateCommand forNumber(int value) {
          switch (value) {
              case 0: return NoneState;
              case 1: return EraseState;
              case 2: return SelectState;
              default: return null;
          }
      }

      public static Internal.EnumLiteMap<StateCommand> internalGetValueMap() {
          return internalValueMap;
      }

      private static final Internal.EnumLiteMap<StateCommand>
              internalValueMap =
              new Internal.EnumLiteMap<StateCommand>() {
                  @Override
                  public StateCommand findValueByNumber(int number) {
                      return StateCommand.forNumber(number);
                  }
              };

      private final int value;

      private StateCommand(int value) {
          this.value = value;
      }
  }
}
