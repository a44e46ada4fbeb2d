"""Makes src/main/assets/of.wav, the levels database: 3150 solvable 6x6 boards, easiest first.

Board strings are row-major: '.' empty, 'X' the target (row 2), '2'/'3' horizontal and
'B'/'C' vertical pieces of 2/3 cells. steps is the fewest moves, one piece slid any distance.
"""
import random
import sqlite3
import sys
from collections import deque

KINDS = [('2', 2, True), ('3', 3, True), ('B', 2, False), ('C', 3, False)]


def cells(piece, pos):
    _, length, horizontal, line = piece
    return [line * 6 + pos + i if horizontal else (pos + i) * 6 + line for i in range(length)]


def steps(pieces, start):
    """Breadth-first search over piece positions; the target is piece 0."""
    seen = {start}
    queue = deque([(start, 0)])
    while queue:
        state, n = queue.popleft()
        if state[0] == 4:
            return n
        used = set()
        for piece, pos in zip(pieces, state):
            used.update(cells(piece, pos))
        for i, piece in enumerate(pieces):
            length, horizontal, line = piece[1:]
            for d in (-1, 1):
                pos = state[i] + d
                while 0 <= pos <= 6 - length:
                    edge = pos if d < 0 else pos + length - 1
                    if (line * 6 + edge if horizontal else edge * 6 + line) in used:
                        break
                    nxt = state[:i] + (pos,) + state[i + 1:]
                    if nxt not in seen:
                        seen.add(nxt)
                        queue.append((nxt, n + 1))
                    pos += d
    return None


def random_board(rng):
    pieces, state, used = [('X', 2, True, 2)], [rng.randrange(4)], set()
    used.update(cells(pieces[0], state[0]))
    for _ in range(rng.randint(8, 20)):
        kind, length, horizontal = rng.choice(KINDS)
        piece = (kind, length, horizontal, rng.randrange(6))
        pos = rng.randrange(7 - length)
        if used.isdisjoint(cells(piece, pos)) and not (horizontal and piece[3] == 2):
            pieces.append(piece)
            state.append(pos)
            used.update(cells(piece, pos))
    board = ['.'] * 36
    for piece, pos in zip(pieces, state):
        for c in cells(piece, pos):
            board[c] = piece[0]
    return ''.join(board), pieces, tuple(state)


def main(path):
    rng = random.Random(3150)
    levels = {}
    while len(levels) < 3150:
        board, pieces, state = random_board(rng)
        n = steps(pieces, state)
        if n and n > 1 and board not in levels:
            levels[board] = n
    rows = sorted(levels.items(), key=lambda item: item[1])
    db = sqlite3.connect(path)
    db.execute('DROP TABLE IF EXISTS puzzles')
    db.execute('CREATE TABLE puzzles (_id INTEGER PRIMARY KEY, board TEXT, steps INTEGER, record INTEGER)')
    db.executemany('INSERT INTO puzzles VALUES (?, ?, ?, 0)',
                   [(i + 1, board, n) for i, (board, n) in enumerate(rows)])
    db.execute('CREATE TABLE IF NOT EXISTS android_metadata (locale TEXT)')
    db.execute('DELETE FROM android_metadata')
    db.execute("INSERT INTO android_metadata VALUES ('en_US')")
    db.commit()
    db.execute('VACUUM')
    db.close()


if __name__ == '__main__':
    main(sys.argv[1] if len(sys.argv) > 1 else 'src/main/assets/of.wav')
